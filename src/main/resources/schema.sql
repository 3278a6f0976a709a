CREATE TABLE IF NOT EXISTS lb (id VARCHAR PRIMARY KEY, name VARCHAR);
CREATE TABLE IF NOT EXISTS vlan (id VARCHAR, name VARCHAR, customer_id VARCHAR);
CREATE TABLE IF NOT EXISTS customer (id VARCHAR PRIMARY KEY, name VARCHAR, vdom VARCHAR, lb_id VARCHAR,
	ssl_max_limit INT, member_max_limit INT, fm_portal_user VARCHAR, fm_portal_pass VARCHAR,
	system_user_name VARCHAR, system_pass VARCHAR, affect_only_lb BOOLEAN);
CREATE TABLE IF NOT EXISTS global_address (customer_id VARCHAR, pos INT, address VARCHAR);
CREATE TABLE IF NOT EXISTS route_domain (customer_id VARCHAR, rd INT, vip VARCHAR);
CREATE TABLE IF NOT EXISTS alert_pattern (vdom VARCHAR, pos INT, pattern VARCHAR);
CREATE TABLE IF NOT EXISTS request (body VARCHAR);
CREATE TABLE IF NOT EXISTS attribute (prefix VARCHAR, attr_key VARCHAR, attr_value VARCHAR,
	PRIMARY KEY (prefix, attr_key));
