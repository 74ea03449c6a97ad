/*
 * Abstract MenuItem whose getIndex always answers null, so it carries no index pair.
 */
package gameclient;

// A menu category: it opens its options and is never sent to the server itself.
abstract class AbstractOption implements MenuItem {
    @Override
    public int[] getIndex() {
        return null;
    }
}
