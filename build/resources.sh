#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ for aapt) and links the app's
# resources with Debian's aapt: R.java (final ids) for the app and each library package, and the
# resource APK Robolectric loads. Run by Maven in generate-sources; $1 is the build folder.
set -euo pipefail
out=$1
fw=$2
cd "$(dirname "$0")/.."
aars="$out/aars"
mkdir -p "$aars" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
runtime=$(tr ':' '\n' < "$out/aar-runtime.txt" | sed '/^$/d')
tst=$(tr ':' '\n' < "$out/aar-test.txt" | sed '/^$/d')
res_args=()
packages=()
unpack() { # aar, classes folder
    local aar=$1 dest=$2 name
    name=$(basename "$aar" .aar)
    local dir="$aars/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt v1 rejects aapt2's <id name=".."/> shorthand.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
    return 0
}
for aar in $runtime; do
    unpack "$aar" "$out/classes"
    name=$(basename "$aar" .aar)
    [ -d "$aars/$name/res" ] && res_args+=(-S "$aars/$name/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars/$name/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in $tst; do
    case " $runtime " in *" $aar "*) continue ;; esac
    grep -qxF "$aar" <<< "$runtime" && continue
    unpack "$aar" "$out/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I "$fw" -J "$out/generated-sources/r" --custom-package com.solvidor.bluecamera \
    --extra-packages "$extra" -F "$out/app.ap_"
