package com.ralberix.shoppingguide.data.dao;

/**
 * The browse history store.
 */
public interface FootprintDao {
}
