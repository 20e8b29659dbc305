/*
 * Has no fields or methods, so its instances carry no data.
 */
package com.velnoza.travel.ui.home.model;

public class AcceptGuideModel {
}
