#!/bin/sh
# The README's start command: starts the stub server, then the phone stand-in (stubs/device), which
# runs the app under Robolectric as a launcher would, prints each screen it reaches and plays the
# action file given (one action a line, e.g. stubs/device/actions/j03-register.txt; without one it plays
# stubs/device/actions/start.txt: splash, welcome, login); stops the server.
# usage: scripts/start.sh [actions-file]
set -e
here=$(pwd)
cd "$(dirname "$0")/.."
actions=$(pwd)/stubs/device/actions/start.txt
if [ -n "$1" ]; then
  actions=$(cd "$here" && cd "$(dirname "$1")" && pwd)/$(basename "$1")
fi
sh scripts/install-android-tools.sh
sh scripts/server.sh start
trap 'sh scripts/server.sh stop' EXIT INT TERM
mvn -B -q test -Pdevice -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Ddevice.actions="$actions" -Ddevice.dir="$here"
