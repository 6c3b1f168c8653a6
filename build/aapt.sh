#!/bin/sh
# Unpacks the aars that maven-dependency-plugin copied, puts their classes where javac and the
# tests see them (Robolectric's own aars go to the test classes), and makes R for the app and for each library package with Debian's aapt.
# Usage: sh build/aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
out=$1
framework=$2
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=""
packages="com.sensetime.sample.common"
for f in "$out"/aar-files/*.aar; do
    name=$(basename "$f" .aar)
    dir="$out/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$f")
        if [ -f "$dir/classes.jar" ]; then
            (cd "$out/classes" && jar xf "$dir/classes.jar")
            rm -rf "$out/classes/META-INF"
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
        res="$res -S $dir/res"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages:$package"
    fi
done
mkdir -p "$out/test-classes"
for f in "$out"/aar-test-files/*.aar; do
    [ -f "$f" ] || continue
    dir="$out/aar-test/$(basename "$f" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$f")
        (cd "$out/test-classes" && jar xf "$dir/classes.jar")
        rm -rf "$out/test-classes/META-INF"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$packages"
