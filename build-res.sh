#!/usr/bin/env bash
# Unpacks the support library AARs onto the class path and makes R and resources.apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
T=target
apk=$T/resources.apk
if [ -f "$apk" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml -newer "$apk" | head -1)" ]; then
    exit 0
fi
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
for scope in compile provided runtime test; do
    [ -d $T/aar-files/$scope ] || continue
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    for aar in $T/aar-files/$scope/*.aar; do
        name=$(basename "$aar" .aar)
        unzip -qo "$aar" -d $T/aar/$name
        [ -f $T/aar/$name/classes.jar ] && unzip -qo $T/aar/$name/classes.jar -d $dest
        for jar in $T/aar/$name/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $dest; done
    done
done
rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF
res=()
pkgs=()
first="design recyclerview-v7 appcompat-v7 cardview-v7 transition coordinatorlayout support-media-compat support-compat"
for n in $first; do
    d=$(ls -d $T/aar/*.$n 2>/dev/null | head -1)
    [ -n "$d" ] && [ -d $d/res ] && res+=(-S $d/res)
done
for d in $T/aar/*; do
    short=${d##*.}
    [[ " $first " == *" $short "* ]] || { [ -d $d/res ] && res+=(-S $d/res); }
    if [ -s $d/R.txt ]; then
        pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J $T/generated-sources/r -F $apk
