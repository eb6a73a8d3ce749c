#!/usr/bin/env bash
# Does an Android build's part for Maven: unpacks the classes of the AARs Maven fetched (main ones into
# target/classes, test ones into target/test-classes), runs aapt over the app's and the AARs' resources to
# make the libraries' R classes and the resource package, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
x=$T/aars/x
aars=$(ls $T/aars/*/*.aar)
if [ "$(cat $x/.done 2>/dev/null)" != "$aars" ]; then
  rm -rf $x; mkdir -p $x/res $T/classes $T/test-classes
  for aar in $T/aars/*/*.aar; do
    name=$(basename "$aar" .aar); d=$x/$name
    out=$T/classes; [[ $aar == */test/* ]] && out=$T/test-classes
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -s "$j" ]; then unzip -q -o "$j" -d $out || [ $? = 11 ]; fi
    done
    # Aapt (v1) can't read resources for API 30 and up, nor <id name=""/> and android:lStar.
    if [[ $aar != */test/* ]] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      find "$d/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v([3-9][0-9])$' -exec rm -rf {} +
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
      echo "$d/res" >> $x/res.list
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $x/packages.list
    fi
  done
  echo "$aars" > $x/.done
fi
gen=$T/generated-sources/r
rm -rf $gen; mkdir -p $gen
args=(); while read -r r; do args+=(-S "$r"); done < $x/res.list
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $T/resources.ap_ \
  --extra-packages "$(sort -u $x/packages.list | grep -vx com.galtavel.ecotrail | paste -sd:)"
# The app's own R.java, with its ids, stays the app's R class.
rm -f $gen/com/galtavel/ecotrail/R.java
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/resources.ap_
android_custom_package=com.galtavel.ecotrail
PROPS
