#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the classes of each AAR on the class paths,
# merges the app's and the AARs' resources with Debian's aapt into R classes and a resource
# package, and writes the config Robolectric reads.
set -eu
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aars $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
pkgs=()

unpack() { # $1: file with the AAR paths, $2: classes folder
    local n=0
    for aar in $(tr ':' ' ' < "$1"); do
        n=$((n + 1))
        d=$t/aars/$n-$(basename "$aar" .aar)
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qqo "$jar" -d "$2"
        done
        if [ "$2" = "$t/classes" ] && [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
            res+=(-S "$d/res")
            pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
        fi
    done
}
unpack $t/aars-main.txt $t/classes
unpack $t/aars-test.txt $t/test-classes

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.msc.juben
EOF
