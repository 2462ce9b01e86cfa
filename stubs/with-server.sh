#!/bin/bash
# Runs a command with the stand-in server (stubs/server/StandInServer.java) listening on
# 127.0.0.1:80 and :443, then stops the server. Used by the README's test and start commands.
cd "$(dirname "$0")/.." || exit 1
mkdir -p target
java stubs/server/StandInServer.java > target/standin-server.log 2>&1 &
server=$!
for i in $(seq 1 120); do
    (echo > /dev/tcp/127.0.0.1/443) 2>/dev/null && break
    sleep 0.5
done
"$@"
rc=$?
kill $server 2>/dev/null
exit $rc
