#!/usr/bin/env bash
# Installs Debian's MariaDB server when it is missing, starts it on localhost:3306 and creates,
# re-runnably, the example database wlsdb, the schema user wls (all privileges on wlsdb, as its owner;
# the plugin's upgrade grants them again) and the DBA user wlsdba (all privileges, with grant option).
# Settings: WLS_PASSWORD and WLS_DBA_PASSWORD (both default to welcome1).
set -euo pipefail
WLS_PASSWORD=${WLS_PASSWORD:-welcome1}
WLS_DBA_PASSWORD=${WLS_DBA_PASSWORD:-welcome1}

if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q
    apt-get install -y -q mariadb-server
fi

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
    for _ in $(seq 1 60); do
        mariadb-admin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi

mariadb -uroot <<SQL
CREATE DATABASE IF NOT EXISTS wlsdb;
CREATE USER IF NOT EXISTS 'wls'@'localhost' IDENTIFIED BY '${WLS_PASSWORD}';
CREATE USER IF NOT EXISTS 'wls'@'%' IDENTIFIED BY '${WLS_PASSWORD}';
CREATE USER IF NOT EXISTS 'wlsdba'@'localhost' IDENTIFIED BY '${WLS_DBA_PASSWORD}';
CREATE USER IF NOT EXISTS 'wlsdba'@'%' IDENTIFIED BY '${WLS_DBA_PASSWORD}';
GRANT ALL PRIVILEGES ON *.* TO 'wlsdba'@'localhost' WITH GRANT OPTION;
GRANT ALL PRIVILEGES ON *.* TO 'wlsdba'@'%' WITH GRANT OPTION;
GRANT ALL PRIVILEGES ON wlsdb.* TO 'wls'@'localhost';
GRANT ALL PRIVILEGES ON wlsdb.* TO 'wls'@'%';
FLUSH PRIVILEGES;
SQL
echo "MariaDB is running on localhost:3306 with database wlsdb, users wls and wlsdba"
