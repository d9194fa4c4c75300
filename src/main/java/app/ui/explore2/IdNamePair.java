/*
 * Plain pair of an int id and a string name.
 */
package app.ui.explore2;

public class IdNamePair {
    public int id;
    public String name;
}
