#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class path (target/classes; the test-only androidx.test:monitor into target/test-classes),
# makes R for the app and for each AAR with resources with Debian's aapt, and writes the file that
# tells Robolectric where the manifest and the compiled resources are.
set -euo pipefail
base=$(pwd)
cd target
# Nothing to do when the inputs are older than the last output.
if [ -f resources.ap_ ] && [ -z "$(find aars "$base/AndroidManifest.xml" "$base/src/main/res" "$base/src/main/assets" -newer resources.ap_ | head -n 1)" ]; then
    exit 0
fi
rm -rf aar
mkdir -p aar classes test-classes generated-sources/r test-classes/com/android/tools

res=()
packages=()
for archive in aars/*.aar; do
    name=$(basename "$archive" .aar)
    unzip -qo "$archive" -d "aar/$name"
    dest=classes
    case "$name" in androidx.test*) dest=test-classes ;; esac
    if [ -f "aar/$name/classes.jar" ]; then
        unzip -qo "aar/$name/classes.jar" -d "$dest"
    fi
    if [ -d "aar/$name/res" ] && [ -n "$(ls -A "aar/$name/res")" ]; then
        res+=(-S "aar/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M "$base/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_

cat > test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$base/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_custom_package=com.quabetra.clouddrives
EOF
