#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, the test AARs'
# into target/test-classes), links src/main/res with their resources through Debian's aapt into
# R classes with final ids (the app's and every library package's) and target/resources.ap_,
# and writes the config through which Robolectric finds the manifest and that apk.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
gen=$t/generated-sources/r
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$gen"

unpack() { # aar, classes dir
    local d=$t/aar-unpacked/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*'
    if [ -d "$d/libs" ]; then
        for j in "$d"/libs/*.jar; do unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
    fi
    echo "$d"
}

for aar in "$t"/test-aars/*.aar; do unpack "$aar" "$t/test-classes" >/dev/null; done

res=()
packages=()
for aar in "$t"/aars/*.aar; do
    d=$(unpack "$aar" "$t/classes")
    [ -d "$d/res" ] || continue
    # the three things aapt v1 rejects in these AARs' resources
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J "$gen" -F "$t/resources.ap_" --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.example.raccoon.dialogwidget
EOF
