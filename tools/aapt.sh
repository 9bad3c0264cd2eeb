#!/bin/sh
# Unpacks every AAR that Maven copied into $1/aar, puts its classes on the class path ($1/classes)
# and links the app's resources with all of theirs by Debian's aapt, writing R for each package.
set -e
target=$1; framework=$2
mkdir -p "$target/classes" "$target/generated-sources/r"
cd "$target/aar"
libres=""; packages="com.ashokvarma.bottomnavigation.sample"
for f in *.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    mkdir "$d"; (cd "$d" && jar xf "../$f")
    [ -f "$d/classes.jar" ] && (cd ../classes && jar xf "../aar/$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd ../classes && jar xf "../aar/$j"); done
  fi
  [ -d "$d/res" ] && libres="$libres -S $target/aar/$d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages="$packages:$p"
done
rm -rf ../classes/META-INF/*.SF ../classes/META-INF/*.RSA
cd "$OLDPWD"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res $libres -A src/main/assets -I "$framework" -F "$target/resources.ap_" \
  --extra-packages "$packages"
