package com.ralberix.shoppingguide.model.db;

/**
 * One browsed goods of the history, as stored.
 */
public class Foot_Goods_Local {
}
