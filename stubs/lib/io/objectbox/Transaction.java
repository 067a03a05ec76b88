package io.objectbox;

/**
 * Stand-in for ObjectBox's Transaction. The in-memory store serialises writes per entity box, so a
 * transaction is only the token the generated Cursor constructors take.
 */
public class Transaction {
    Transaction() {
    }
}
