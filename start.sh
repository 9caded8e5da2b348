#!/usr/bin/env bash
# Serves the content stand-in on this machine, starts the launcher in the host (Robolectric) and
# prints what the main screen shows.
set -euo pipefail
cd "$(dirname "$0")"
python3 -m http.server 8765 --bind 127.0.0.1 --directory stubs/content >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -B -q -Dstyle.color=never test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -v 'WARN: Android SDK'
