#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after dependency:list wrote target/deps.txt
# (all dependencies with their files, in Maven's dependency order).
#  1. unpack each AAR; its classes.jar (+ libs/*.jar) goes into target/classes, which is on
#     kotlinc's and javac's class path and on the test class path
#  2. rewrite the AAPT2-only resource syntax that Debian's aapt 1 rejects
#  3. shim.apk: the public framework resources added after API 29, with their ids taken from
#     android-all's android.R, so aapt can link e.g. android:lStar (core 1.7+) or
#     @android:color/system_* (material 1.6+) against the API-29 framework-res.apk
#  4. aapt: R.java for the app and every library package, and the resource apk
#  5. com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=$PWD/target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$PWD/src/main/AndroidManifest.xml
# the app's other R classes: same table as the app's R (androidx.activity: the app's own classes in
# that package use its R for app names, so it gets the whole table too)
EXTRA=com.evbetor.app:com.torletor.app:com.appsflyer:elritix.io.component:group.deny.platform_google:w2:com.torletor.app.ui.message:androidx.activity
pkg() { grep -m1 -o 'package="[^"]*"' "$1" | cut -d'"' -f2; }
rm -rf "$T/rtxt"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/shim/res/values" "$T/rtxt"

res=()
for aar in $(grep -o '/[^ ]*\.aar' "$T/deps.txt"); do
  d=$T/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    # <id name=..>; fractions in <dimen>; format= on re-declared android: attrs
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:)#\1 \2#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    # <macro>: drop the definitions and inline the @macro/x references
    { grep -rlE '<macro |@macro/' "$d/res" || true; } | xargs -r perl -i -ne '
      BEGIN { for my $f (@ARGV) { open my $h, "<", $f; while (my $l = <$h>) { $m{$1} = $2 if $l =~ /<macro name="([^"]+)">([^<]*)</ } } }
      next if /<macro name=/; 1 while s{\@macro/(\w+)}{$m{$1}}; print'
    # aapt 1 wants ids declared before use: forward references @id/x -> @+id/x
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && cat "$d/R.txt" >> "$T/rtxt/$(pkg "$d/AndroidManifest.xml")"
done

ANDROID_ALL=$(grep -o '/[^ ]*/android-all-[^ ]*\.jar' "$T/deps.txt")
aapt dump resources "$FRAMEWORK" | grep -o ' android:[a-z]*/[^:]*' > "$T/shim/api29.txt"
javap -constants -cp "$ANDROID_ALL" $(unzip -Z1 "$ANDROID_ALL" 'android/R$*.class' | sed 's/\.class$//; s#/#.#g') \
  | awk 'FNR == NR { split(substr($1, 9), a, "/"); gsub(/\./, "_", a[2]); old[a[1] " " a[2]]; next }
         /^public final class android\.R\$/ { t = $4; sub(/.*\$/, "", t) }
         /static final int .* = / && !((t " " $5) in old) {
           n = $5; v = $7 + 0
           if (t == "attr") d = "<attr name=\"" n "\"" (n == "lStar" ? " format=\"float\"" : "") "/>"
           else if (t == "color" || t == "drawable") d = "<" t " name=\"" n "\">#0000</" t ">"
           else if (t == "dimen") d = "<dimen name=\"" n "\">0dp</dimen>"
           else if (t == "string") d = "<string name=\"" n "\">x</string>"
           else if (t == "bool") d = "<bool name=\"" n "\">false</bool>"
           else if (t == "integer") d = "<integer name=\"" n "\">0</integer>"
           else if (t == "id") d = "<item type=\"id\" name=\"" n "\"/>"
           else next
           printf "  %s<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", d, t, n, v }
         BEGIN { print "<resources>" } END { print "</resources>" }' "$T/shim/api29.txt" - > "$T/shim/res/values/public.xml"
echo '<manifest package="android"/>' > "$T/shim/AndroidManifest.xml"
aapt package -f -x -M "$T/shim/AndroidManifest.xml" -S "$T/shim/res" -F "$T/shim/shim.apk"

# The first -S wins: app res, then libraries in dependency order (dependents before their dependencies).
# (grep -v: framework-res and the shim share package id 0x01, so aapt warns thousands of times)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -S src/main/res "${res[@]}" -I "$FRAMEWORK" -I "$T/shim/shim.apk" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_" 2>&1 | { grep -vE '^ResourceType W|Package not found for resource #01' || true; }

# Each library's R class: the fields its R.txt names, with the app's final values
# (aapt's --extra-packages would copy the whole app R into every library package).
APP_R=$T/generated-sources/r/$(pkg "$MANIFEST" | tr . /)/R.java
for f in "$T"/rtxt/*; do
  p=$(basename "$f") && [[ ":$EXTRA:" == *":$p:"* ]] && continue
  mkdir -p "$T/generated-sources/r/${p//.//}"
  awk -v pkg="$p" 'FNR == NR { want[$2 " " $3]; next }
    /^package / { print "package " pkg ";"; next }
    /^public final class R|^    public static final class |^    };?$|^}$/ { if ($4 == "class") cls = $5; print; next }
    /^        public static final int/ { n = $5; sub(/=.*/, "", n); keep = (cls " " n) in want }
    keep && !/^ *(\/\*|\*)/ { print; if (/;$/) keep = 0 }' "$f" "$APP_R" > "$T/generated-sources/r/${p//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(pkg "$MANIFEST")
PROPS
