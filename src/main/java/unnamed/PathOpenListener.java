/*
 * Single-method callback that receives a path string.
 */
package unnamed;

public interface PathOpenListener {

    void accept(String path);

}
