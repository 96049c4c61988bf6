/*
 * Empty class with no fields or methods of its own; it carries no state or behaviour.
 */
package ad.bidding.core;

public class AdBase {
}
