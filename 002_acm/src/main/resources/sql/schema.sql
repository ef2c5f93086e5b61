-- ACM schema and seed data for PostgreSQL; drops and recreates every table.
DROP TABLE IF EXISTS thesis, newsletter_user, institution, hash, hashed_url, magazine_upload, magazine, article_category, category, upload, review, article_reviewer, article, article_state, login, role, users CASCADE;

CREATE TABLE users (id BIGSERIAL PRIMARY KEY, firstname VARCHAR(100), lastname VARCHAR(100), email VARCHAR(200) UNIQUE,
    institution VARCHAR(200), department VARCHAR(200), title VARCHAR(50), is_registered BOOLEAN NOT NULL DEFAULT FALSE);
CREATE TABLE role (id BIGSERIAL PRIMARY KEY, name VARCHAR(50) NOT NULL UNIQUE);
CREATE TABLE login (id BIGINT PRIMARY KEY REFERENCES users(id), username VARCHAR(200) NOT NULL, password VARCHAR(64) NOT NULL,
    role_id BIGINT NOT NULL REFERENCES role(id));
CREATE TABLE article_state (id BIGINT PRIMARY KEY, name VARCHAR(50) NOT NULL);
CREATE TABLE magazine_upload (id BIGSERIAL PRIMARY KEY, url VARCHAR(500) NOT NULL);
CREATE TABLE magazine (id BIGSERIAL PRIMARY KEY, title VARCHAR(300) NOT NULL, published TIMESTAMP,
    upload_id BIGINT REFERENCES magazine_upload(id), actual BOOLEAN NOT NULL DEFAULT FALSE);
-- type: 1 article, 2 conference article, 3 extended abstract
CREATE TABLE article (id BIGSERIAL PRIMARY KEY, title VARCHAR(500) NOT NULL, authors VARCHAR(500), annotation TEXT, keywords VARCHAR(500),
    type BIGINT NOT NULL DEFAULT 1, state BIGINT NOT NULL DEFAULT 4 REFERENCES article_state(id), user_id BIGINT REFERENCES users(id),
    magazine_id BIGINT REFERENCES magazine(id), created TIMESTAMP NOT NULL DEFAULT now(),
    supervisor_email VARCHAR(200), supervisor_lastname VARCHAR(100));
CREATE TABLE article_reviewer (article_id BIGINT NOT NULL REFERENCES article(id), reviewer_id BIGINT NOT NULL REFERENCES users(id),
    reviewed BOOLEAN NOT NULL DEFAULT FALSE, PRIMARY KEY (article_id, reviewer_id));
CREATE TABLE review (id BIGSERIAL PRIMARY KEY, article_id BIGINT NOT NULL REFERENCES article(id), reviewer BIGINT REFERENCES users(id),
    scientific_level VARCHAR(50), originality_of_result VARCHAR(50), topicality VARCHAR(50), suitability VARCHAR(50), style VARCHAR(50),
    overall_appraisal VARCHAR(50), notes TEXT, content TEXT, suggestions TEXT, created TIMESTAMP NOT NULL DEFAULT now(),
    review_approved BOOLEAN NOT NULL DEFAULT TRUE);
-- type: 1 pdf, 2 zip, 3 dissertation
CREATE TABLE upload (id BIGSERIAL PRIMARY KEY, article_id BIGINT REFERENCES article(id), type BIGINT NOT NULL, url VARCHAR(500) NOT NULL);
CREATE TABLE category (id BIGSERIAL PRIMARY KEY, parent_category_id BIGINT, text_id VARCHAR(20), name VARCHAR(200) NOT NULL);
CREATE TABLE article_category (article_id BIGINT NOT NULL REFERENCES article(id), category_id BIGINT NOT NULL REFERENCES category(id),
    PRIMARY KEY (article_id, category_id));
CREATE TABLE hashed_url (id BIGSERIAL PRIMARY KEY, url VARCHAR(500) NOT NULL);
CREATE TABLE hash (id BIGSERIAL PRIMARY KEY, article_id BIGINT NOT NULL REFERENCES article(id), hash VARCHAR(64) NOT NULL UNIQUE,
    hashed_url_id BIGINT NOT NULL REFERENCES hashed_url(id), created TIMESTAMP NOT NULL DEFAULT now());
CREATE TABLE institution (id BIGSERIAL PRIMARY KEY, name VARCHAR(300) NOT NULL);
CREATE TABLE newsletter_user (id BIGSERIAL PRIMARY KEY, email VARCHAR(200) NOT NULL, hash VARCHAR(64) NOT NULL UNIQUE,
    confirmed BOOLEAN NOT NULL DEFAULT FALSE);
CREATE TABLE thesis (id BIGSERIAL PRIMARY KEY, article_id BIGINT REFERENCES article(id), title VARCHAR(500));

INSERT INTO article_state (id, name) VALUES (1, 'Approved'), (2, 'Rejected'), (3, 'Commented'), (4, 'Uploaded'), (5, 'Checked format'), (6, 'Published');
INSERT INTO role (name) VALUES ('admin'), ('reviewer');
-- admin, password "admin"
INSERT INTO users (firstname, lastname, email, is_registered) VALUES ('ACM', 'Admin', 'admin@127.0.0.1', TRUE);
INSERT INTO login (id, username, password, role_id) VALUES (1, 'admin@127.0.0.1', '21232f297a57a5a743894a0e4a801fc3', 1);
INSERT INTO hashed_url (id, url) VALUES (1, 'http://127.0.0.1:8080/acm/supervisor'), (2, 'http://127.0.0.1:8080/acm/reupload');
ALTER SEQUENCE hashed_url_id_seq RESTART WITH 3;
-- root of the ACM categories
INSERT INTO category (id, parent_category_id, text_id, name) VALUES (2959, 0, '', 'ACM Computing Classification System');
ALTER SEQUENCE category_id_seq RESTART WITH 2960;
INSERT INTO category (parent_category_id, text_id, name) VALUES (2959, 'D.', 'Software'), (2959, 'F.', 'Theory of Computation');
INSERT INTO category (parent_category_id, text_id, name) SELECT id, 'D.2', 'Software Engineering' FROM category WHERE text_id = 'D.';
