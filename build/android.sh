#!/bin/bash
# Android build steps that Maven has no plugin for, run in generate-sources with target/ as $1:
# unpacks the AARs that maven-dependency-plugin copied (their classes into target/classes, the
# test ones' into target/test-classes), links the app's and the libraries' resources with aapt
# into target/resources.ap_ and R.java for every package, and points Robolectric at both.
set -e
target=$1
main=$(cd "$target/../src/main" && pwd)
cd "$target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=()
packages=()
for dir in aars test-aars; do
    classes=classes
    [ $dir = test-aars ] && classes=test-classes
    for f in "$dir"/*.aar; do
        [ -e "$f" ] || continue
        name=$(basename "$f" .aar)
        unzip -q -o "$f" -d "aar/$name"
        [ -f "aar/$name/classes.jar" ] && unzip -q -o "aar/$name/classes.jar" -d "$classes"
        if [ $dir = aars ]; then
            [ -d "aar/$name/res" ] && res+=(-S "aar/$name/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=com.dradetro.tophan
EOF
