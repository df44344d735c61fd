#!/bin/sh
# The README's test command: installs what is missing, starts the stub server (stubs/server),
# builds and runs the tests, always stops the server, and exits with the tests' status.
set -e
cd "$(dirname "$0")/.."
sh scripts/install-android-tools.sh
sh scripts/server.sh start
trap 'sh scripts/server.sh stop' EXIT
trap 'exit 130' INT TERM
set +e
mvn -B test "$@"
status=$?
exit $status
