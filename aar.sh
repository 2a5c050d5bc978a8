#!/bin/bash
# Run by Maven at generate-sources: unpacks these AARs/jars into target/classes, links their resources
# with aapt into target/res.apk (read by Robolectric) and compiles their R classes.
set -e; cd "$(dirname "$0")"; T=target/aar; mkdir -p $T/gen
command -v aapt >/dev/null || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res; }
C=1.7.8 C7=1.7.7 L=2.9.0 N=2.9.0 R=2.8.4 Q=2.6.2
DEPS="androidx.activity:activity:1.9.3 androidx.activity:activity-compose:1.9.3 androidx.annotation:annotation-jvm:1.9.1:jar
androidx.arch.core:core-common:2.2.0:jar androidx.arch.core:core-runtime:2.2.0 androidx.collection:collection-jvm:1.5.0:jar
androidx.compose.animation:animation-android:$C7 androidx.compose.animation:animation-core-android:$C7
androidx.compose.foundation:foundation-android:$C androidx.compose.foundation:foundation-layout-android:$C7
androidx.compose.material:material-icons-core-android:$C androidx.compose.material:material-icons-extended-android:$C
androidx.compose.material:material-ripple-android:$C7 androidx.compose.material3:material3-android:1.3.1
androidx.compose.runtime:runtime-android:$C androidx.compose.runtime:runtime-saveable-android:$C
androidx.compose.ui:ui-android:$C androidx.compose.ui:ui-geometry-android:$C androidx.compose.ui:ui-graphics-android:$C
androidx.compose.ui:ui-text-android:$C androidx.compose.ui:ui-unit-android:$C androidx.compose.ui:ui-util-android:$C
androidx.core:core:1.13.1 androidx.core:core-ktx:1.13.1 androidx.core:core-viewtree:1.0.0
androidx.customview:customview-poolingcontainer:1.0.0 androidx.emoji2:emoji2:1.3.0 androidx.lifecycle:lifecycle-common-jvm:$L:jar
androidx.lifecycle:lifecycle-runtime-android:$L androidx.lifecycle:lifecycle-runtime-compose-android:$L
androidx.lifecycle:lifecycle-viewmodel-android:$L androidx.lifecycle:lifecycle-viewmodel-compose-android:$L
androidx.lifecycle:lifecycle-viewmodel-savedstate-android:$L androidx.navigation:navigation-common-android:$N
androidx.navigation:navigation-compose-android:$N androidx.navigation:navigation-runtime-android:$N
androidx.savedstate:savedstate-android:1.3.0 androidx.savedstate:savedstate-compose-android:1.3.0
androidx.room:room-runtime-android:$R androidx.room:room-common-jvm:$R:jar
androidx.sqlite:sqlite-android:$Q androidx.sqlite:sqlite-framework-android:$Q
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.8.1:jar org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:1.8.1:jar
org.jetbrains.kotlinx:kotlinx-serialization-core-jvm:1.7.3:jar androidx.test:monitor:1.8.0:test"
if [ ! -f $T/done ]; then X='<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
{ echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>"
  for d in $DEPS; do IFS=: read g a v t <<<"$d"; [ "$t" = jar ] || t=aar
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type>$X</dependency>"; done
  echo "</dependencies></project>"; } > $T/pom.xml
mvn -q -B -f $T/pom.xml dependency:copy-dependencies -DoutputDirectory=.
for d in $DEPS; do IFS=: read g a v t <<<"$d"; o=target/classes; [ "$t" = test ] && o=target/test-classes
  if [ "$t" = jar ]; then unzip -qo $T/$a-$v.jar -d $o; else unzip -qo $T/$a-$v.aar -d $T/$a; unzip -qo $T/$a/classes.jar -d $o; fi; done
sed -i 's/<id name=/<item type="id" name=/;/android:lStar/d' $T/*/res/values/values.xml
touch $T/done; fi
S= P=; for m in $T/*/AndroidManifest.xml; do d=${m%/*}; [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P${P:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $m)"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen --custom-package ${P%%:*} --extra-packages $P -F target/res.apk
javac -nowarn -d target/classes $(find $T/gen -name R.java)
