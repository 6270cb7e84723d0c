#!/usr/bin/env bash
# The start: serves the config server stand-in on 127.0.0.1, opens the app from its launcher entry
# under Robolectric (StartApp), writes each screen it reaches to target/screens/, then stops the server.
set -u
cd "$(dirname "$0")"
stubs/server/serve.sh >/dev/null 2>&1 &
server=$!
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
rc=$?
kill "$server"
ls target/screens
exit $rc
