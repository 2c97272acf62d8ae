#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars-test onto the class paths (target/classes for those
# also in target/aars, the runtime ones; target/test-classes for the rest), then links src/main/res with
# the runtime AARs' res/ by Debian's aapt into com.norvetia.R, each library's R and target/resources.ap_,
# the resource APK that Robolectric loads.
set -e
cd "$(dirname "$0")/../../../target"
rm -rf aar generated-sources/r && mkdir -p aar classes test-classes generated-sources/r
res="" packages=""
for f in aars-test/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    out=classes; [ -f "aars/$(basename "$f")" ] || out=test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
    done
    if [ "$out" = classes ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res="$res -S $d/res"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        # androidx.cardview.R is the project's own source.
        [ "$package" = androidx.cardview ] || packages="$packages:$package"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "${packages#:}" -F resources.ap_ -S ../src/main/res $res
