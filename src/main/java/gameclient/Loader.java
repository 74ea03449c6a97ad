/*
 * Asks an implementation to fetch one file, named by its index and id.
 */
package gameclient;

// Fetches file id of an index store on demand.
public interface Loader {
    void request(int index, int id);
}
