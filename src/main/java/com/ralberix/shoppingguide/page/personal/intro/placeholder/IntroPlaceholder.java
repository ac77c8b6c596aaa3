package com.ralberix.shoppingguide.page.personal.intro.placeholder;

/**
 * @describe 入门导读占位
 */
public class IntroPlaceholder {
}
