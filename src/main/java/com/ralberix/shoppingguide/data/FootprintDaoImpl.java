/*
 * Implements FootprintDao, which declares no methods, so this class has no members.
 */
package com.ralberix.shoppingguide.data;

import com.ralberix.shoppingguide.data.dao.FootprintDao;

public class FootprintDaoImpl implements FootprintDao {
}
