CREATE TABLE IF NOT EXISTS person (
    person_id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    cr_time DATETIME,
    oper_time DATETIME
);
