#!/bin/bash
# Starts Debian's PostgreSQL cluster on 127.0.0.1 (not as root) and creates the user and database "acm" (password "acm").
set -euo pipefail
version=$(ls /usr/lib/postgresql | sort -n | tail -1)
pg_lsclusters -h | grep -q "^$version main" || pg_createcluster "$version" main >/dev/null
pg_lsclusters -h | grep "^$version main" | grep -q online || pg_ctlcluster "$version" main start -- -o "-c listen_addresses=127.0.0.1"
for i in $(seq 30); do pg_isready -q -h 127.0.0.1 && break; sleep 1; done
as_postgres() { (cd /tmp && su postgres -c "$1"); }
as_postgres "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname = 'acm'\"" | grep -q 1 || as_postgres "psql -qc \"CREATE ROLE acm LOGIN PASSWORD 'acm'\""
as_postgres "psql -tAc \"SELECT 1 FROM pg_database WHERE datname = 'acm'\"" | grep -q 1 || as_postgres "createdb -O acm acm"
