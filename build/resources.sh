#!/bin/bash
# Build step run by Maven (pom.xml, generate-sources): puts each AAR's classes.jar and libs/*.jar
# on the compile and test class paths (unpacked into target/classes), then compiles src/main/res
# and the AARs' res with Debian's aapt2 and links them into R for the app's packages and the AARs'
# packages, and the resource package and manifest that Robolectric reads (test_config.properties).
set -euo pipefail
T=$1
FRAMEWORK=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
# Packages of the project's own files that read R.
APP_PACKAGES="unnamed ch.datatrans.payment com.ba.mobile.splash com.ba.mobile.selling.payments.ui com.ba.mobile.selling.passengerdetails.presentation com.ba.mobile.selling.paymentdetails.presentation butterknife com.apiguard3"

rm -rf "$T/generated-sources/r" "$T/flat"
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/flat"
resargs=()
pkgs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/aar/$name"
  rm -rf "$d"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  # Conscrypt's Android build needs its Android JNI library; on the JVM, Robolectric's
  # conscrypt-openjdk-uber (declared provided in pom.xml) gives the same API.
  case "$name" in conscrypt-android*) skipclasses=1 ;; *) skipclasses=0 ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ "$skipclasses" = 1 ] && break
    [ -f "$j" ] || continue
    unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$T/classes" || [ $? -eq 11 ]
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # The old support libraries' res clash with AndroidX's; their classes stay on the class path.
  case "$pkg" in android.support.*|android.arch.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    python3 "$ROOT/build/fix_res.py" "$d/res"
    aapt2 compile --dir "$d/res" -o "$T/flat/$name.zip"
    resargs+=(-R "$T/flat/$name.zip")
    # A package whose R stands in the tree (androidx/recyclerview/R.java) keeps that one.
    [ -n "$pkg" ] && [ ! -f "$ROOT/src/main/java/${pkg//.//}/R.java" ] && pkgs+=("$pkg")
  fi
done

manifest="$ROOT/src/main/AndroidManifest.xml"
# The app's res is linked last, so its values win over the AARs'. res/values/public.xml pins the
# ids that the code holds as numbers. Once one attr is public, aapt2 moves every other attr into a
# type of its own (^attr-private); so the attr pins reach link as --stable-ids instead, and the
# app's res is compiled from a copy (target/res-app) whose public.xml lacks them.
idargs=()
if [ -d "$ROOT/src/main/res" ]; then
  rm -rf "$T/res-app"
  cp -r "$ROOT/src/main/res" "$T/res-app"
  pub="$ROOT/src/main/res/values/public.xml"
  if [ -f "$pub" ]; then
    grep -v '<public type="attr"' "$pub" > "$T/res-app/values/public.xml"
    sed -n 's/.*<public type="attr" name="\([^"]*\)" id="\(0x[0-9a-fA-F]*\)".*/com.ba.mobile:attr\/\1 = \2/p' \
      "$pub" > "$T/attr-ids.txt"
    idargs=(--stable-ids "$T/attr-ids.txt")
  fi
  aapt2 compile --dir "$T/res-app" -o "$T/flat/app.zip"
  resargs+=(-R "$T/flat/app.zip")
fi
assets="$ROOT/src/main/assets"
assetargs=()
[ -d "$assets" ] && assetargs=(-A "$assets")
extra=$(printf '%s\n' $APP_PACKAGES "${pkgs[@]}" | sort -u | grep -vx com.ba.mobile | paste -sd: -)
aapt2 link --auto-add-overlay --no-version-vectors \
  --manifest "$manifest" -I "$FRAMEWORK" "${assetargs[@]}" "${resargs[@]}" "${idargs[@]}" \
  --java "$T/generated-sources/r" -o "$T/resources.ap_" \
  --extra-packages "$extra"

# fix_res.py drops android:lStar (API 31, unknown to the API 29 framework that aapt2 links against);
# AndroidX core still reads ColorStateListItem_android_lStar, so that name gets the slot of the
# library's own lStar attr.
find "$T/generated-sources/r" -name R.java -exec sed -i \
  's/^\(\s*\)public static final int ColorStateListItem_lStar=\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar=\2;/' {} +

cfg="$T/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$manifest
android_merged_assets=$assets
android_custom_package=com.ba.mobile
PROPS
