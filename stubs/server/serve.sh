#!/bin/sh
# Stand-in for the app's remote config server (the maker's server can't be had): serves this
# folder (sdk_config.json and the placeholder images) on 127.0.0.1, APIClient's default base URL.
# Usage: serve.sh [port]   (default 8765)
exec python3 -m http.server "${1:-8765}" --bind 127.0.0.1 --directory "$(dirname "$0")"
