/*
 * Empty final class; an instance carries no data beyond its type.
 */
package com.telrivo.lan.tgf.entity;

public final class UserEvent {
}
