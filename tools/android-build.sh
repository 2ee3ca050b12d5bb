#!/usr/bin/env bash
# Stands in for the Android Gradle plugin: puts the classes of every AAR that Maven copied into
# target/aar on the class path (target/classes), makes R with Debian's aapt from src/main/res and
# each library's res/, and writes the resource apk and test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-classes $T/r-classes $T/aar-unpacked $T/generated-sources/r

for aar in $(find $T/aar -name '*.aar' | sort); do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d $T/aar-classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 does not read some aapt 2 syntax found in AARs
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      find "$dir/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    fi
    touch "$dir/.done"
  fi
done

# the app's res first, then the libraries whose resources win a clash, then the rest
res_args=(-S src/main/res)
packages=()
for first in material-1 preference-1 appcompat-1 appcompat-resources-1; do
  for d in $T/aar-unpacked/$first*; do [ -d "$d/res" ] && res_args+=(-S "$d/res"); done
done
for d in $T/aar-unpacked/*; do
  case "$(basename "$d")" in material-1*|preference-1*|appcompat-1*|appcompat-resources-1*) ;;
    *) [ -d "$d/res" ] && res_args+=(-S "$d/res") ;; esac
done
for d in $T/aar-unpacked/*; do
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_

# R classes compiled here, once, so that the compilers of the app read them from target/classes
sum=$(cat $(find $T/generated-sources/r -name R.java | sort) | md5sum)
if [ "$sum" != "$(cat $T/r.md5 2>/dev/null)" ]; then
  rm -rf $T/r-classes && mkdir -p $T/r-classes
  javac -J-Xmx2g -nowarn -d $T/r-classes $(find $T/generated-sources/r -name R.java)
  echo "$sum" > $T/r.md5
fi

# target/classes starts from the library and R classes only, so no class of an excluded or deleted
# source survives from an earlier build
rm -rf $T/classes && mkdir -p $T/classes && cp -a $T/aar-classes/. $T/r-classes/. $T/classes/

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ixnenix.specializedenglishgrammar
PROPS
