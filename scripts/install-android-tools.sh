#!/bin/sh
# Debian's aapt (v1) and the framework resources it links against (-I).
set -e
if [ -x /usr/bin/aapt ] && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
export DEBIAN_FRONTEND=noninteractive
SUDO=
[ "$(id -u)" = 0 ] || SUDO=sudo
$SUDO apt-get update
$SUDO apt-get install -y --no-install-recommends aapt android-framework-res
