#!/bin/sh
# Stand-in for ROI's MySQL server: Debian's MariaDB on 127.0.0.1:3306,
# with database roi and JBoss MQ's jdbc2 table.
set -e
command -v mariadbd >/dev/null || { apt-get update; apt-get install -y mariadb-server; }
if ! mariadb-admin ping >/dev/null 2>&1; then
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=root >/dev/null
    mkdir -p /run/mysqld
    mariadbd --user=root --bind-address=127.0.0.1 --port=3306 >/tmp/mariadb.log 2>&1 &
    timeout 60 sh -c 'until mariadb-admin ping >/dev/null 2>&1; do sleep 1; done'
fi
mariadb <<'SQL'
ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('<password>') OR unix_socket;
CREATE DATABASE IF NOT EXISTS roi;
CREATE TABLE IF NOT EXISTS roi.JMS_MESSAGES (MESSAGEID INTEGER NOT NULL, DESTINATION VARCHAR(150) NOT NULL,
    TXID INTEGER, TXOP CHAR(1), MESSAGEBLOB LONGBLOB, PRIMARY KEY (MESSAGEID, DESTINATION));
SQL
