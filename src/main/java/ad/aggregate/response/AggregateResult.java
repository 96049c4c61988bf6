/*
 * Adapts an AggregateResponse for ApiResponseParser. Success means code 0, the code and message
 * come straight from the response, and the list holds at most one LinkData. The inherited data
 * field is parsed as the class that getDataClass returns.
 */
package ad.aggregate.response;

import java.util.ArrayList;
import java.util.List;

import ad.bidding.core.ApiResponseParser;

public class AggregateResult extends ApiResponseParser<AggregateResponse, AggregateResponse.LinkData> {

	@Override
	protected Class<AggregateResponse> getDataClass() {
		return AggregateResponse.class;
	}

	@Override
	public boolean isSuccess() {
		return data.code == 0;
	}

	@Override
	public int getCode() {
		return data.code;
	}

	@Override
	public String getMessage() {
		return data.message;
	}

	@Override
	public List<AggregateResponse.LinkData> getList() {
		// The result is null rather than an empty list when the response has no data, and a
		// one-element list otherwise.
		List<AggregateResponse.LinkData> ret = null;

		if (data.result != null) {
			ret = new ArrayList<>();
			ret.add(data.result);
		}

		return ret;
	}

}
