#!/bin/sh
# The README's test command: installs what is missing, builds and runs the tests.
set -e
cd "$(dirname "$0")/.."
sh scripts/install-android-tools.sh
mvn -B test "$@"
