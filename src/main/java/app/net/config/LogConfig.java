package app.net.config;

public class LogConfig {
    public LogConfig(boolean canDebug) {
    }
}
