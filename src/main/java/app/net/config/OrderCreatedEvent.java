/*
 * Marker event with no data; subscribers match on its type alone.
 */
package app.net.config;

public class OrderCreatedEvent {
}
