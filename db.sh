#!/usr/bin/env bash
# 启动本机 PostgreSQL 15，建库 taxc 并载入表结构；重复执行无害
set -e
export PGOPTIONS="-c client_min_messages=warning"
cd "$(dirname "$0")"
pg_lsclusters -h | grep -q online || pg_ctlcluster 15 main start
psql() { runuser -u postgres -- psql -qtA -v ON_ERROR_STOP=1 "$@"; }
psql -c "ALTER USER postgres PASSWORD 'postgres'"
psql -c "SELECT 1 FROM pg_database WHERE datname = 'taxc'" | grep -q 1 || psql -c "CREATE DATABASE taxc"
psql -d taxc < src/main/resources/sql/taxc.sql
