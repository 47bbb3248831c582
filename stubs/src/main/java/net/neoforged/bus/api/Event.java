// Stand-in for NeoForge 21.1 net.neoforged.bus.api.Event: base of all events.
package net.neoforged.bus.api;

public abstract class Event {}
