package app.net.config;

public class Placeholder {
}
