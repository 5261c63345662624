package com.media.PobedaTV;

class TvChannel extends ChannelBase {
    final ChannelStore source;
    
    // Конструктор: channelStore, number
    public TvChannel(ChannelStore channelStore, int number) {
        super(channelStore, number); // вызывает super(ChannelStore, int)
        this.source = channelStore;  // сохраняет ссылку на ChannelStore
    }
    
    // Метод channelType() - возвращает тип канала
    // Возвращает SourceType.TV
    @Override
    SourceType channelType() {
        return SourceType.TV;
    }
}
