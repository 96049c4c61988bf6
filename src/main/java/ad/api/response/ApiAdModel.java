/*
 * Empty subclass of AdResponseModel that adds no fields or behavior of its own.
 */
package ad.api.response;

public class ApiAdModel extends ad.bidding.core.AdResponseModel {

}
