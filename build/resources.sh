#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path and links their
# resources with the app's through Debian's aapt2, generating the R classes.
set -euo pipefail
out=target
work=$out/aar-x
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$work" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

unpack() { # aar, folder that takes its classes
    local dir=$work/$(basename "$1" .aar)
    rm -rf "$dir" && unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}

overlays=()
packages=()
for aar in "$out"/aar/main/*.aar; do
    unpack "$aar" "$out/classes"
    dir=$work/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$dir.flata"
        overlays+=(-R "$dir.flata")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$out"/aar/test/*.aar; do
    [ -f "$out/aar/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done

aapt2 compile --dir src/main/res -o "$work/app.flata"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml -A src/main/assets \
    --warn-manifest-validation --auto-add-overlay "${overlays[@]}" -R "$work/app.flata" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    --java "$out/generated-sources/r" -o "$out/moneymod.ap_"
