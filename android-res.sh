#!/usr/bin/env bash
# android-res.sh BASEDIR APP_PACKAGE [TARGET_DIR [EXCLUDES_FILE]] -- run by Maven (exec-maven-plugin, phase generate-sources) after
# dependency:copy-dependencies put the AARs in target/aar/main (runtime scope) and target/aar/test (all scopes):
#  - classes.jar (+ libs/*.jar) of each main AAR -> target/classes, of each test-only AAR -> target/test-classes
#  - res/ of each main AAR + src/main/res -> aapt v1 -> the app's R.java plus a small R for every AAR package,
#    target/resources.ap_, and com/android/tools/test_config.properties (Robolectric's binary resources).
#  - target/src-main: links to src/main/java less the files listed in build-excludes.txt, and to stubs/.
set -euo pipefail
B=$(cd "${1:?basedir}" && pwd); PKG=${2:?app package}; T=${3:-$B/target}; EXCL=${4:-$B/build-excludes.txt}
FW=/usr/share/android-framework-res/framework-res.apk   # Debian's; aapt cannot read the android-all jar
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
X=$T/aar-x; GEN=$T/generated-sources/r
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
# the sources that compile: src/main/java less build-excludes.txt (one path a line, a folder ending in /,
# # comments), plus stubs/
S=$T/src-main; rm -rf "$S"; mkdir -p "$S"
(cd "$B/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) |
  awk 'NR==FNR { sub(/#.*/, ""); gsub(/[ \t]+/, ""); if ($0 != "") ex[++n] = $0; next }
       { for (i = 1; i <= n; i++) if ($0 == ex[i] || (ex[i] ~ /\/$/ && index($0, ex[i]) == 1)) next; print }' \
      "$EXCL" - > "$T/sources.txt"
while read -r f; do mkdir -p "$S/$(dirname "$f")"; ln -s "$B/src/main/java/$f" "$S/$f"; done < "$T/sources.txt"
if [ -d "$B/stubs" ]; then
  (cd "$B/stubs" && find . -path ./servers/node_modules -prune -o -type f \( -name '*.kt' -o -name '*.java' \) -print | sed 's#^\./##') |
    while read -r f; do mkdir -p "$S/$(dirname "$f")"; ln -s "$B/stubs/$f" "$S/$f"; done
fi
res=(); pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e "$T/aar/main/$n.aar" ] && continue
    d=$X/$n; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$d/cls"
    done
    # AARs built against the support library get AndroidX names, as Gradle's Jetifier would give them
    [ -d "$d/cls" ] && grep -rlq 'android/support/' "$d/cls" && python3 "$B/jetify.py" "$d/cls"
    [ -d "$d/cls" ] && cp -r "$d/cls/." "$out/"
    if [ $scope = main ]; then
      # aapt v1 lacks three aapt2 idioms: <id name=".."/>, a format on a framework attr (android:x)
      # and "@id/x" naming an id defined later in the file (aapt v1 wants "@+id/x")
      if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -exec sed -i -E -e 's#"@id/#"@+id/#g' \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        res+=(-S "$d/res")
      fi
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")
    fi
  done
done
rm -f "$T"/classes/module-info.class "$T"/test-classes/module-info.class
extra=$(printf '%s\n' "${pkgs[@]}" com.fenmetro.hmage | sort -u | paste -sd: -)
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$FW" -m -J "$GEN" -F "$T/resources.ap_"
# Library R classes: tiny subclasses of the app's R (static fields resolve through the superclass),
# instead of aapt --extra-packages, which writes the whole R again for each of ~60 packages.
AR=$GEN/${PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$AR"
inner=$(sed -n 's/^ *public static class \([A-Za-z_]*\).*/\1/p' "$AR")
for p in ${extra//:/ }; do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $PKG.R.$c {}"; done; echo "}"; } > "$GEN/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: linked against $FW; ${#pkgs[@]} AAR packages, $(( ${#res[@]} / 2 )) res dirs, R in $GEN"
