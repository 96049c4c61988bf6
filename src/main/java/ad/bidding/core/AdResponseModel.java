/*
 * Empty abstract root type that ApiResponseParser requires for the model it deserializes JSON
 * into.
 */
package ad.bidding.core;

public abstract class AdResponseModel {
}
