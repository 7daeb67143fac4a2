package com.evlavik.lifebutler365.model.response;

/**
 * A store near the member, shown on the map: the same fields as a store in a list.
 */
public class NearbyStoreResponseParam extends StoreListResponseParam {
}
