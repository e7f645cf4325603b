/*
 * Marker type bounding the listener that adapters hand to holders.
 */
package brarelix.chengnuovax.easyanontion.adapter;

public interface  HolderBaseListener {

}
