// Stand-in for ObjectBox 2.x io.objectbox.Transaction (no native library runs here; see README).
package io.objectbox;

/** The write a generated cursor runs in; here each put on the in-memory store is its own. */
public class Transaction {
    Transaction() {
    }
}
