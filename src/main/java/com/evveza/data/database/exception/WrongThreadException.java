package com.evveza.data.database.exception;

/**
 * Thrown when the database is reached from a thread it must not be used on (the main thread).
 */
public class WrongThreadException extends RuntimeException {

    public WrongThreadException(String message) {
        super(message);
    }
}
